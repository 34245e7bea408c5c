/*
 * Handles each Response for the splash activity: loading and slow-internet states are ignored, a
 * success stores its string payload as the API key with a "JWT " prefix, and either success or
 * error starts the activity's initData at most once, guarded by its initDataInit flag.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.util.Log
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response

class InitDataObserver(private val activity: SplashActivity) : Function1<Response<*>, Unit> {

    override fun invoke(response: Response<*>) {
        when (response) {
            is Response.Loading, is Response.ShowSlowInternet -> Unit
            is Response.Success<*> -> {
                Log.i("TAG", "initData: success")
                Log.i("SplashActivity", "initConsentForum: success")
                // A null payload skips both the key and initData, so initialization waits for a
                // later response.
                val key = response.data as String?
                key?.let {
                    ApiConstants.KEY = "JWT $it"
                    if (!activity.initDataInit) {
                        activity.initDataInit = true
                        activity.initData()
                    }
                }
            }
            is Response.Error -> {
                Log.i("TAG", "initData: error")
                if (!activity.initDataInit) {
                    activity.initDataInit = true
                    activity.initData()
                }
            }
            else -> Unit
        }
    }
}
