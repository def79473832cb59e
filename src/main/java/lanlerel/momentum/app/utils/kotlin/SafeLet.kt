/*
 * Runs a block only when every argument is non-null, passing the arguments on as non-null types.
 * If any argument is null, the block is skipped silently and nothing signals it. Overloads cover
 * two to five values.
 */
package lanlerel.momentum.app.utils.kotlin

inline fun <A : Any, B : Any> safeLet(a: A?, b: B?, block: (A, B) -> Unit) {
    if (a != null && b != null) block(a, b)
}

inline fun <A : Any, B : Any, C : Any> safeLet(a: A?, b: B?, c: C?, block: (A, B, C) -> Unit) {
    if (a != null && b != null && c != null) block(a, b, c)
}

inline fun <A : Any, B : Any, C : Any, D : Any> safeLet(a: A?, b: B?, c: C?, d: D?, block: (A, B, C, D) -> Unit) {
    if (a != null && b != null && c != null && d != null) block(a, b, c, d)
}

inline fun <A : Any, B : Any, C : Any, D : Any, E : Any> safeLet(
    a: A?, b: B?, c: C?, d: D?, e: E?, block: (A, B, C, D, E) -> Unit
) {
    if (a != null && b != null && c != null && d != null && e != null) block(a, b, c, d, e)
}
