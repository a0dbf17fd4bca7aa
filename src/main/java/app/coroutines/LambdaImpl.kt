/*
 * Base for suspend lambdas that records their arity and, when no completion is attached, renders
 * itself with the lambda string form instead of the continuation's own text.
 */
package app.coroutines

import kotlin.coroutines.Continuation as Continuation2
import kotlin.jvm.internal.FunctionBase as ArityFunction
import kotlin.jvm.internal.Reflection as LambdaStrings

@SinceKotlin("1.3")
public abstract class LambdaImpl(
    override val arity: Int,
    completion: Continuation2<Any?>?
) : ContinuationImpl(completion), ArityFunction<Any?>, SuspendFunctionMarker {
    /**
     * Leaves the completion null, so toString takes the lambda rendering branch.
     */
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null) LambdaStrings.renderLambdaToString(this) else super.toString()
}
