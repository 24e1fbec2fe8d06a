package lib.net.http.core.util;

import com.torlarex.dudu.commonLib.repertory.response.BaseResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type BaseResult&lt;data class&gt;, so that Gson reads an envelope's data as that class.
 */
public class GenericType implements ParameterizedType {
    private final Type dataType;

    public GenericType(Type dataType) {
        this.dataType = dataType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{dataType};
    }

    @Override
    public Type getRawType() {
        return BaseResult.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
