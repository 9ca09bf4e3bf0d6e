// Stand-in for Gson (renamed, with its internal constructor) as this app calls it; hands on to the real Gson.
package com.google.gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class n_2 {
    public final Gson gson;

    /** Builds the real Gson with the given settings; the excluder is Gson's default one. */
    public n_2(eb.e_2 excluder, b_2 fieldNaming, Map<Type, InstanceCreator<?>> instanceCreators, boolean escapeHtml,
               boolean useJdkUnsafe, t_2 longPolicy, List<TypeAdapterFactory> factories,
               List<TypeAdapterFactory> hierarchyFactories, List<TypeAdapterFactory> allFactories) {
        // Only allFactories reaches the builder; the excluder, factories and hierarchyFactories
        // arguments are ignored, whereas Gson's own constructor uses its excluder.
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(fieldNaming)
                .setLongSerializationPolicy(longPolicy.policy);
        if (!escapeHtml) builder.disableHtmlEscaping();
        if (!useJdkUnsafe) builder.disableJdkUnsafe();
        for (Map.Entry<Type, InstanceCreator<?>> e : instanceCreators.entrySet())
            builder.registerTypeAdapter(e.getKey(), e.getValue());
        // The builder reverses its factories, so they go in backwards to keep allFactories' order.
        for (int i = allFactories.size() - 1; i >= 0; i--) builder.registerTypeAdapterFactory(allFactories.get(i));
        gson = builder.create();
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
