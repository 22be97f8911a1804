package app.serialization

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer

/**
 * A factory that creates a [KSerializer] for the given list of type argument serializers.
 */
public abstract class SerializerFactory protected constructor() :
    Lambda<KSerializer<*>>(0), (List<KSerializer<*>>) -> KSerializer<*>
