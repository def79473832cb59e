/*
 * Wraps each observer so that a value set through setValue reaches only the first wrapped observer
 * to run; that observer clears the flag.
 */
package lanlerel.momentum.app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value once: an observer that subscribes later does not get it again.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue dispatches; postValue also ends in
        // setValue on the main thread, so it raises the flag too.
        pending.set(true)
        super.setValue(value)
    }
}
