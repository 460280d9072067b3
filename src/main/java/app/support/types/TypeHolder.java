package app.support.types;

import com.alibaba.fastjson.TypeReference;

/**
 * Carries a full generic type (for example IApiResponse of a bean) to fastjson: callers create an
 * anonymous subclass, new TypeHolder&lt;X&gt;() {}, and the type argument X is read from it.
 */
public class TypeHolder<T> extends TypeReference<T> {

    /**
     * Protected so that only an anonymous subclass, which keeps the type argument, gets made.
     */
    protected TypeHolder() {
        super();
    }
}
