/*
 * Describes the generic type List<E> at runtime for a caller-supplied element type. Code that
 * takes a java.lang.reflect.Type can then be given, for example, List<String> without a
 * compile-time type token.
 */
package com.torlarex.carlauncher.common.generic;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListParameterizedType implements ParameterizedType {

    Type elementType;

    public ListParameterizedType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level interface with no enclosing type.
        return null;
    }

}
