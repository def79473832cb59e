/*
 * Holds Gson type tokens so that generic targets such as List<DayInfo> keep their element type
 * when deserialized.
 */
package lanlerel.momentum.app.domain.model

import com.google.gson.reflect.TypeToken

internal val dayInfoListType = object : TypeToken<List<DayInfo>>() {}.type

internal val conditionGroupType = object : TypeToken<List<ConditionGroup>>() {}.type

internal val goalType = object : TypeToken<Goal>() {}.type
