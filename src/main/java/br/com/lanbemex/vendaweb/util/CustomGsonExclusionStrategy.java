/*
 * Gson exclusion strategy that skips any field carrying the Exclude annotation; shouldSkipClass
 * always returns false, so no type is ever skipped as a whole.
 */
package br.com.lanbemex.vendaweb.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class CustomGsonExclusionStrategy implements ExclusionStrategy {
   
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return getExclude(field) != null;
                
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    private Exclude getExclude(FieldAttributes field) {
        return field.getAnnotation(Exclude.class);
    }
    
}
