// A stand-in for the AMap search SDK's CloudItem, written for this project: the cloud search
// service is not rebuilt; the project only declares lists of this type.
package com.amap.api.services.cloud;

public class CloudItem {
}
