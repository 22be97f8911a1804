package errors

/**
 * Why a purchase did not go through; code is the billing response code it comes from.
 */
enum class PurchaseErrorCode(val code: Int, val message: String) {
    USER_CANCEL(1, "Purchase cancelled"),
    INTERNET_NOT_AVAILABLE(2, "Internet not available"),
    INFORMATION_UNAVAILABLE(3, "Billing information unavailable"),
    ALREADY_PURCHASED(7, "Item already purchased"),
    Already_OWNED_A_ITEM(7, "Another item is already owned"),
    ITEM_NOT_OWNED(8, "Item not owned")
}
