/*
 * Supplies a KSerializer built from the serializers of a type's arguments, or null when none
 * applies. One nested subclass throws NullPointerException on every request. The other returns
 * null and treats all of its instances as equal.
 */
package app.serialization

import kotlinx.serialization.KSerializer

public abstract class TypeSerializerSource {
    public abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    public class UnsupportedSerializerSource : TypeSerializerSource() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? =
            throw NullPointerException()
    }

    public class NullSerializerSource : TypeSerializerSource() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? =
            null

        override fun equals(other: Any?): Boolean =
            other is NullSerializerSource

        override fun hashCode(): Int =
            NullSerializerSource::class.hashCode()
    }
}
