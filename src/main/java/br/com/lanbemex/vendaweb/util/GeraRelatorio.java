package br.com.lanbemex.vendaweb.util;

/** Âncora dos relatórios Jasper: seu class loader lê os .jasper/.jrxml do classpath. */
public class GeraRelatorio {
}
