// Stands in for androidx CreationExtras: values by key.
package app;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ExtrasBundle {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
