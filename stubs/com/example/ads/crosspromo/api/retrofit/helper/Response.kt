// Stand-in for the ads module's answer wrapper for cross-promotion requests
// (com.example.ads.crosspromo.api.retrofit.helper.Response), with what its callers read.
package com.example.ads.crosspromo.api.retrofit.helper

class Response<T>(val data: T?)
