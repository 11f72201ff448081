package com.ralterix.oubi.http.xutils;

/**
 * Produces a file name from the given string s.
 */
public interface FileNameGenerator {
    /**
     * Generate a filename
     * @return filename
     */
    String generate(String s);
}
