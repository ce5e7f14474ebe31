/*
 * Marker annotation for methods, kept at runtime so code can detect it by reflection; it carries
 * no values.
 */
package br.com.lanbemex.vendaweb.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Public {

}
