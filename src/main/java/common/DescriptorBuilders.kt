/*
 * Companion helpers create an xe.f_2 from a name, a kind, type parameters and a lambda that
 * configures a fresh xe.a_2; the class's own a and b overrides have empty bodies.
 */
package common

import android.app.UiModeManager
import df.l_2
import df.t_2
import h9.o0_2
import ke.n_2
import xe.k_2

class DescriptorBuilders : l_2 {
    companion object {
        var uiModeManager: UiModeManager?=null
        val noDecision: o0_2 = o0_2("NO_DECISION")
        public fun buildSerialDescriptor(
            serialName: String,
            vararg typeParameters: xe.e_2,
            builder: (xe.a_2) -> Unit
        ): xe.f_2 {
            // The name is checked before the builder exists, so a rejected name throws
            // IllegalArgumentException without running the lambda.
            require(!n_2.L(serialName)) { "Blank serial names are prohibited" }
            val sdBuilder = xe.a_2(serialName)
            builder.invoke(sdBuilder)
            // The kind is fixed to k_2.a_2.a, the one kind buildDescriptor refuses, and
            // sdBuilder.b.size is read after the lambda runs, so it reflects whatever the lambda
            // changed.
            return xe.f_2(serialName, k_2.a_2.a, sdBuilder.b.size, typeParameters.toList(), sdBuilder)
        }
        public fun buildDescriptor(
            serialName: String,
            kind: xe.j_2,
            vararg typeParameters: xe.e_2,
            builder: (xe.a_2) -> Unit
        ): xe.f_2 {
            require(!n_2.L(serialName)) { "Blank serial names are prohibited" }
            require(kind != k_2.a_2.a) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }

            val sdBuilder = xe.a_2(serialName)
            builder.invoke(sdBuilder)
            return xe.f_2(serialName, kind, sdBuilder.b.size, typeParameters.toList(), sdBuilder)
        }
    }

    override fun a(url: t_2) {
    }

    override fun b(url: t_2, list: List<*>) {
    }

}
