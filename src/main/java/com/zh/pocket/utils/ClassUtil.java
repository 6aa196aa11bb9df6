/*
 * Reports whether a class name can be loaded. Only ClassNotFoundException maps to false, and other
 * loading errors propagate to the caller.
 */
package com.zh.pocket.utils;

public class ClassUtil {

    public static boolean existClass(String classFullPathName){
        boolean isClassExist = true;

        try {
            Class.forName(classFullPathName);
        }
        catch (ClassNotFoundException classNotFoundException) {
            isClassExist = false;

        }

        return isClassExist;
    }

}
