/*
 * Loads the AntiSamy HTML Policy from the classpath file "/antisamy/antisamy-default.xml" and
 * keeps it in a static ConcurrentHashMap keyed by that path. Later calls get the cached instance
 * without reading the file again.
 */
package br.com.lanbemex.vendaweb.util;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.owasp.validator.html.Policy;

public class AntiSamyUtil {

    private static final Map<String, Policy> POLICY_CACHE = new ConcurrentHashMap<String, Policy>();
    private static Logger log = Logger.getLogger(AntiSamyUtil.class);

    public static Policy loadPolicy(){
        String name = "/antisamy/antisamy-default.xml";
        
        if (POLICY_CACHE.containsKey(name)) {
            return POLICY_CACHE.get(name);
        }
        try {
            log.info("Loading policy file '"+name+"' from classpath");
            AntiSamyUtil.class.getClassLoader().getResource(name);

            // The leading slash makes Class.getResourceAsStream look from the classpath root, not
            // relative to this class's package.
            InputStream is = AntiSamyUtil.class.getResourceAsStream(name);
            AntiSamyUtil.class.getClass().getResourceAsStream(name);

            if (is == null) {
                throw new FileNotFoundException("classpath file '"+name+"' was not found!");
            } else {
                Policy loadedPolicy = Policy.getInstance(is);
                POLICY_CACHE.put(name, loadedPolicy);
                return loadedPolicy;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
