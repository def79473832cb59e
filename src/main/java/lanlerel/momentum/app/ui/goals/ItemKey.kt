package lanlerel.momentum.app.ui.goals

/**
 * Looks up the key of a lazy list item by its index.
 */
class ItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    fun key(index: Int): Any = key.invoke(items[index])
}
