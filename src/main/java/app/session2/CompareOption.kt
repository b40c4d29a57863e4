/*
 * Routes calls from several callback and factory interfaces through one class, using the `kind`
 * given at construction to pick a branch in each method. The same class can therefore be built
 * once per `kind` and handed to different registration points. The interface method called decides
 * which `kind` values matter, and a value that no branch names falls through to that method's
 * default branch. Apart from `kind`, the class keeps no state of its own. The reporting branches
 * read and set static flags and handlers held in other classes, under locks or atomic checks, so
 * calling them again leaves what is already set in place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.session2

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.notifications4.dpToPx
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.login.widget.LoginButton
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.facebook.FacebookSdk

class CompareOption(val kind: Int) : Aa.f_2, com.facebook.internal.p_2, R9.w_2, S5.o, PurchasesUpdatedListener,
    P4.g_2, OnApplyWindowInsetsListener, B4.s_2, ActivityResultCallback<Any?>, X0.g_2 {

    /**
     * Kinds 7 to 10 each call one fixed method of the handler with the target, and any other kind
     * calls `c`, so kind 5 gives `handler.c(target)`.
     */
    override fun a(handler: S5.n_2, target: S5.p_2) {
        when (kind) {
            7 -> handler.f(target)
            8 -> handler.b(target)
            9 -> handler.d(target)
            10 -> handler.e(target)
            else -> handler.c(target)
        }
    }

    /**
     * Has no effect for every kind.
     */
    override fun cancel() {
    }

    override fun create(componentContainer: Aa.d_2): Any {
        // A container that is not a `z.e0_2` throws ClassCastException here, before any kind is
        // checked.
        val container = componentContainer as z.e0_2
        // Kinds 1 and 2 build from FirebaseSessionsRegistrar and kinds 12 and 13 from
        // TransportRegistrar. Every other kind uses `TransportRegistrar.a`, so kind 3 gives the
        // same object type as an unmatched value.
        return when (kind) {
            1 -> FirebaseSessionsRegistrar.b(container)
            2 -> FirebaseSessionsRegistrar.a(container)
            12 -> TransportRegistrar.c(container)
            13 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    /**
     * Always returns a one-element array: kind 19 yields a `V4.m_2` built from `Y4.h_2.d0` and 16,
     * and any other kind yields a new `W4.d_2`.
     */
    override fun b(): Array<B4.p_2> {
        return when (kind) {
            19 -> arrayOf<B4.p_2>(V4.m_2(Y4.h_2.d0, 16))
            else -> arrayOf<B4.p_2>(W4.d_2())
        }
    }

    /**
     * Each branch casts `result` to the type that kind expects, so a result of another type throws
     * ClassCastException. The non-20 branch accepts null.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            20 -> {
                result as ActivityResult
            }
            else -> {
                result as com.facebook.m_2?
                LoginButton.C0
            }
        }
    }


    /**
     * Kinds 17, 18 and 22 only set top padding and return the incoming insets; the other kinds set
     * a bottom margin and return WindowInsetsCompat.CONSUMED instead.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            17 -> {
                // Only the top of these insets is used. Bottom padding is forced to 0 whatever it
                // was before, while left and right padding are kept.
                val statusBarInsets = insets.getInsets(1)
                view.setPadding(view.paddingLeft, statusBarInsets.top, view.paddingRight, 0)
                return insets
            }
            18 -> {
                val barInsets = insets.getInsets(519)
                insets.isVisible(2)
                view.setPadding(view.paddingLeft, barInsets.top, view.paddingRight, 0)
                return insets
            }
            // Same padding rule as kind 18, without the visibility query.
            22 -> {
                val barInsets = insets.getInsets(519)
                view.setPadding(view.paddingLeft, barInsets.top, view.paddingRight, 0)
                return insets
            }
            23 -> {
                insets.isVisible(519)
                val impl = insets
                // Both bottoms feed the margin below, and only the ime inset decides which base is
                // used.
                val navigationInsets = impl.getInsets(2)
                val imeInsets = impl.getInsets(8)
                // With imeInsets.bottom = 300 the margin is dpToPx(14) + 300; with 0 and
                // navigationInsets.bottom = 48 it is dpToPx(19) + 48.
                val mb = if (imeInsets.bottom > 0) {
                    dpToPx(14f)
                } else {
                    dpToPx(19f) + navigationInsets.bottom
                }
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The ime bottom is added in both branches, but it is 0 whenever the
                    // navigation branch is taken, so the navigation inset and the ime inset are
                    // never summed.
                    bottomMargin = mb + imeInsets.bottom
                }.let { view.layoutParams = it }
                // Consuming the insets keeps child views from also applying them on top of this
                // margin.
                return WindowInsetsCompat.CONSUMED
            }
            // Computes the same bottom margin as kind 23. It also prints the ime and system bar
            // insets to standard output on every dispatch.
            24 -> {
                val impl = insets
                val systemBarInsets = impl.getInsets(519)
                val navigationInsets = impl.getInsets(2)
                val imeInsets = impl.getInsets(8)
                println("insetsBtttomNavigation $imeInsets")
                println("insetsSystemBars $systemBarInsets")
                val mb2 = if (imeInsets.bottom > 0) {
                    dpToPx(14f)
                } else {
                    dpToPx(19f) + navigationInsets.bottom
                }
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = mb2 + imeInsets.bottom
                }.let { view.layoutParams = it }
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                insets.isVisible(519)
                val impl = insets
                val navigationInsets = impl.getInsets(2)
                val imeInsets = impl.getInsets(8)
                // Computed for both branches but only used when no ime inset is present.
                val dp = dpToPx(15f)
                // With imeInsets.bottom = 300 the margin is dpToPx(2.5) + 300; with 0 it is dp +
                // navigationInsets.bottom, and navigationInsets is then left out.
                if (imeInsets.bottom > 0) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = dpToPx(2.5f) + imeInsets.bottom
                    }.let { view.layoutParams = it }
                } else {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // With navigationInsets.bottom = 48 the margin is dpToPx(15) + 48.
                        bottomMargin = dp + navigationInsets.bottom
                    }.let { view.layoutParams = it }
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    // Accepts COMM and MLLT frames; with version 2 the fourth id character is not checked.
    override fun f(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2)
    }

    /**
     * Every kind does nothing when `enabled` is false. Kind 3 installs a crash handler and posts
     * stored crash reports, kind 4 sends stored error reports, and any other kind starts a
     * repeating task once.
     */
    override fun c(enabled: Boolean) {
        when (kind) {
            3 -> if (enabled) {
                // Holding this lock makes the check of `c_3` and its assignment one step, so two
                // threads cannot both install a handler.
                synchronized(T7.a_2.b_2) {
                    if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
                        hc.a_2.s()
                    }
                    if (T7.a_2.c_3 != null) {
                        // A repeated enable keeps the first handler and only logs a warning.
                        Log.w("T7.a", "Already enabled!")
                    } else {
                        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The new handler is given the previous default handler, which
                        // `Thread.getDefaultUncaughtExceptionHandler` may return as null.
                        val crashHandler = T7.a_2(previousHandler)
                        T7.a_2.c_3 = crashHandler
                        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                    }
                }
                // The report upload and the `U7.a_2.b_2` flag depend on this check returning true.
                // The flag `a.a_2.a` is set before the auto-log and data-processing conditions are
                // tested.
                if (com.facebook.internal.s_2.b(com.facebook.internal.q_2.FensaTix)) {
                    a.a_2.a = true
                    if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled() && !com.facebook.internal.Utility.isDataProcessingRestricted) {
                        // Stored crash shield reports are posted to the instruments endpoint
                        val reportDir = c.a_2.y()
                        // A null report directory gives an empty array, so no request is built.
                        val reportFiles: Array<File> = reportDir?.listFiles(Ga.h_2(6)) ?: arrayOf()
                        val requests = ArrayList<Any>()
                        for (reportFile in reportFiles) {
                            val report = Xk.b.s0(reportFile)
                            // Reports whose `a()` is false are skipped and remain on disk as far
                            // as this code goes.
                            if (report.a()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", report.toString())
                                    requests.add(
                                        kc.a_2.A(
                                            null,
                                            String.format("%s/instruments", FacebookSdk.getApplicationId()),
                                            payload,
                                            R7.a_2(report, 0)
                                        )
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // Nothing is sent when no report qualified, which avoids posting an empty
                        // batch.
                        if (requests.isNotEmpty()) {
                            val batch = com.facebook.K_2(requests)
                            com.facebook.internal.i_2.i(batch)
                            // The batch runs asynchronously on the SDK executor, so this method
                            // returns before any response arrives.
                            com.facebook.GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                        }
                    }
                    U7.a_2.b_2 = true
                }
                com.facebook.internal.s_2.b(com.facebook.internal.q_2.ThreadCheck)
            }
            4 -> if (enabled) {
                if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled() && !com.facebook.internal.Utility.isDataProcessingRestricted) {
                    // Stored error reports are sorted and sent, at most 1000 of them
                    val reportDir = c.a_2.y()
                    val reportFiles: Array<File> =
                        if (reportDir == null) arrayOf() else reportDir.listFiles(Ga.h_2(7))
                    val reports = ArrayList<V7.a_2>()
                    for (reportFile in reportFiles) {
                        val report = V7.a_2()
                        val name = reportFile.name
                        report.a = name
                        // Reads the stored JSON for this file name, which may be null, and in that
                        // case the report's fields stay unset.
                        val json = c.a_2.J(name)
                        if (json != null) {
                            report.c = json.optLong("timestamp", 0L)
                            report.b = json.optString("error_message", null)
                        }
                        // `c` is set whenever the JSON exists, so in effect a report is kept only
                        // if it has JSON with an `error_message`.
                        if (report.b != null && report.c != null) {
                            reports.add(report)
                        }
                    }
                    // Sorting happens before the cap, so the comparator decides which reports
                    // survive. With 1200 reports, the first 1000 in sorted order are sent.
                    reports.sortWith(E3.O_2(13))
                    val array = JSONArray()
                    var i = 0
                    while (i < reports.size && i < 1000) {
                        array.put(reports[i])
                        i++
                    }
                    // Passes the full report list, not just the capped array, to the callback
                    // built by `R7.a_2(reports, 1)`.
                    c.a_2.K("error_reports", array, R7.a_2(reports, 1))
                }
            }
            else -> if (enabled) {
                val handlerClass = S7.c_2::class.java
                // Locking on the class object serialises concurrent enables of this kind.
                synchronized(handlerClass) {
                    // When `U7.a_2.b` returns true for the class, the whole start-up is skipped.
                    if (!U7.a_2.b(handlerClass)) {
                        try {
                            // getAndSet(true) lets only the first caller in the process run the
                            // body. Any later call, even after a failure below, finds true and
                            // does nothing.
                            if (!S7.c_2.a.getAndSet(true)) {
                                if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
                                    S7.c_2.a()
                                }
                                if (!U7.a_2.b(S7.a_2::class.java)) {
                                    try {
                                        // Runs `S7.a_2.d` immediately and then every 500 ms after
                                        // each run ends, on the executor held in `S7.a_2.b_2`.
                                        S7.a_2.b_2.scheduleWithFixedDelay(S7.a_2.d, 0L, 500, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        // A scheduling failure is handed to `U7.a_2.a` instead of
                                        // propagating, so `enabled` callers never see it.
                                        U7.a_2.a(S7.a_2::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            U7.a_2.a(handlerClass, e)
                        }
                    }
                }
            }
        }
    }

    /* PurchasesUpdatedListener.onPurchasesUpdated */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // Logs only the purchase list, and a null list is logged as the text null. The billing
        // result is not read.
        Log.d("LISTENER", list.toString())
    }
}
