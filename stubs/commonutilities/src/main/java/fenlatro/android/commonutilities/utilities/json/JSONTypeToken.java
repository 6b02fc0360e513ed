// Stand-in for json.JSONTypeToken of the maker's library fenlatro.android.commonutilities (not
// published), written from the app's callers.
package fenlatro.android.commonutilities.utilities.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a full generic type for JSON parsing. Use it as an anonymous subclass:
 * {@code new JSONTypeToken<ArrayList<Foo>>() {}.getType()}.
 */
public abstract class JSONTypeToken<T> {
    private final Type type;

    protected JSONTypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("JSONTypeToken needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /**
     * The type argument T of the anonymous subclass.
     */
    public Type getType() {
        return type;
    }
}
