package app.billing

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

/**
 * The products the app sells: first the subscription ids, then the one-time (in-app) ids.
 */
class SkuListsProvider(private val wrapper: BillingClientWrapper) : () -> Pair<List<String>, List<String>> {
    override fun invoke(): Pair<List<String>, List<String>> {
        val context = wrapper.context
        return Pair(
            listOf(context.getString(R.string.MONTH_SUBSCRIPTION), context.getString(R.string.YEAR_SUBSCRIPTION)),
            emptyList()
        )
    }
}
