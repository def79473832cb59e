/*
 * Sorts goal type codes into three categories; fromValue uppercases its input, so matching ignores
 * case, and any code not listed yields UNKNOWN.
 */
package lanlerel.momentum.app.domain.model

enum class GoalType {
    MARSHAL, // ShmMarshal
    GOAL, // ShdGo, ShmGo, Sh, Gmv
    SPLIT, // ShmSplit
    UNKNOWN;

    companion object {
        fun fromValue(value: String): GoalType {
            // For example, "shm_split" becomes SPLIT.
            return when (value.uppercase()) {
                "SHD_GO", "SHM_GO", "SH", "GMV", "SHD", "SHM", "SH_GO", "GMV_GO" -> GOAL
                "SHM_SPLIT_GO", "SHM_SPLIT" -> SPLIT
                "SHM_MARSHAL", "SHM_MARHSAL" -> MARSHAL
                else -> UNKNOWN
            }
        }
    }
}
