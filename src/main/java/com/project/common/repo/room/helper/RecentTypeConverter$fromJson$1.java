package com.project.common.repo.room.helper;

import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassed so getType keeps the generic Frame type at runtime.
 */
public final class RecentTypeConverter$fromJson$1 extends TypeToken<GetFeatureScreenQuery.Frame> {
}
