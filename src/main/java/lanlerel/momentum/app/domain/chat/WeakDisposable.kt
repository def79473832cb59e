/*
 * Wraps a Disposable in a WeakReference, so holding it keeps no strong reference.
 */
package lanlerel.momentum.app.domain.chat

import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

fun Disposable.weak() = WeakReference(this)
