/*
 * Stores a successful effects query result in the shared ConstantsCommon.effectList.
 * Slow-internet, loading and error responses change nothing, so the previous list stays in place.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.brivatec.newtruelovebyfahad.GetEffectsQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon

internal object EffectsResponseObserver : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        if (response is Response.Success) {
            ConstantsCommon.effectList = (response.data as GetEffectsQuery.Data)
        } else if (response is Response.ShowSlowInternet) {
        } else if (response is Response.Loading) {
        } else if (response is Response.Error) {
        }
    }
}
