package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the type a response is parsed into: new ResponseTypeToken&lt;AppResponseDto&lt;X&gt;&gt;() {}.
 */
public abstract class ResponseTypeToken<T> {

    private final Type mType;

    protected ResponseTypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return mType;
    }
}
