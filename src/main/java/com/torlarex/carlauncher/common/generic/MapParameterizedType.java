/*
 * Describes the generic type Map<K, V> at runtime from caller-supplied key and value types, for
 * code that takes a java.lang.reflect.Type.
 */
package com.torlarex.carlauncher.common.generic;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class MapParameterizedType implements ParameterizedType {

    Type keyType;
    Type valueType;

    public MapParameterizedType(Type keyType, Type valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Order matters: key first, then value, mirroring Map<K, V>.
        return new Type[]{keyType, valueType};
    }

    @Override
    public Type getRawType() {
        return Map.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

}
