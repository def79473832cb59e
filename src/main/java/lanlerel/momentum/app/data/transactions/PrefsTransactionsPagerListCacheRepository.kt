/*
 * Saves and loads transaction pager lists in preferences through PrefUtils, keyed by the params
 * string. The work runs on the io scheduler and results arrive on the main thread. A null params
 * disables caching entirely: puts complete without writing, and gets return an empty Optional.
 */
package lanlerel.momentum.app.data.transactions

import android.content.Context

import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.domain.transactions.TransactionsPagerListCacheRepository
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.prefs.PrefUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrefsTransactionsPagerListCacheRepository(
    private val context: Context
) : TransactionsPagerListCacheRepository {

    override fun putPagerList(pagerList: PagerList<Transaction>, params: String?): Completable {
        // With no key there is nothing to store under, so the Completable completes at once and
        // PrefUtils is never called.
        params ?: return Completable.complete()
        return Completable.create {
            // The write sits inside create, so it runs only on subscription and on the io
            // scheduler, not when putPagerList is called.
            PrefUtils.putTransactionsPagerList(context, params, pagerList)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPagerList(params: String?): Single<Optional<PagerList<Transaction>>> {
        params ?: return Single.just(Optional.empty())
        return Single.create<Optional<PagerList<Transaction>>> {
            val pagerList = PrefUtils.getTransactionsPagerList(context, params)
            if (pagerList != null) {
                it.onSuccess(Optional.create(pagerList))
            } else {
                // A missing stored list is reported as success with an empty Optional, never as an
                // error.
                it.onSuccess(Optional.empty())
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
