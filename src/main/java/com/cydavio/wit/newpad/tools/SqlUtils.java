package com.cydavio.wit.newpad.tools;

public class SqlUtils {

    /** Page page (from 1) of size rows: "sql limit size offset (page - 1) * size". */
    public static String buildPageSql(String sql, int page, int size) {
        return sql + " limit " + size + " offset " + (page - 1) * size;
    }
}
