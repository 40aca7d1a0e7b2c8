/*
 * Endpoint addresses. Each address is built by adding a path to BASE_URL_NEW, so changing that
 * base moves both the account-list and content-list endpoints.
 */
package com.velretec.dywang.config;

/**
 * 存放url接口地址
 */

public class Url {

    public static final String BASE_URL_NEW = "http://api.portal.example:8080/";

    public static final String BZ_APP_ACCOUNT_LIST_URL = BASE_URL_NEW + "public/index.php/appapi/MyService/getUserApps";

    public static String BZ_APP_ACCOUNT_CONTENT_LIST_URL = BASE_URL_NEW + "public/index.php/appapi/UserManage/getColumn";

}
