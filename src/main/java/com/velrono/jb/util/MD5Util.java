/*
 * Hashes text with MD5 over its GBK-encoded bytes and returns lowercase hex, or null if any
 * exception occurs.
 */
package com.velrono.jb.util;

import java.security.MessageDigest;

/**
 * MD5加密工具类
 *
 */
public class MD5Util {


    public static String md5(String txt){
        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(txt.getBytes("GBK"));
            StringBuffer buf = new StringBuffer();
            // Each of the 16 digest bytes becomes two hex digits, giving 32 characters; for
            // example, byte -1 masks to 255 and prints as ff.
            for(byte b:md.digest()){
                //0xff:补码
                buf.append(String.format("%02x",b&0xff));
            }
            return buf.toString();
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
