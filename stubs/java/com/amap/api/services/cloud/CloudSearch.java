// A stand-in for the AMap search SDK's CloudSearch, written for this project: the cloud search
// service is not rebuilt; the project only declares fields of these types.
package com.amap.api.services.cloud;

public class CloudSearch {

    public static class Query {
    }
}
