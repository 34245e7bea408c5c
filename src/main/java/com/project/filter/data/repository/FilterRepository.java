/*
 * Supplies five fixed 20-float arrays as offline filters. Each call to getOfflineFilters builds a
 * new ArrayList and new arrays, so a caller may change what it gets back without affecting later
 * calls. Hilt constructs the class through the injected constructor and hands it the application
 * context and an API interface, which are kept in final fields.
 */
package com.project.filter.data.repository;

import android.content.Context;

import androidx.annotation.Keep;

import com.project.filter.data.api.APIUserInterFaceFilters;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Keep
public final class FilterRepository {
    private final Context appContext;
    private final APIUserInterFaceFilters apiInterface;

    @Inject
    public FilterRepository(@ApplicationContext Context appContext, APIUserInterFaceFilters apiInterface) {
        this.appContext = appContext;
        this.apiInterface = apiInterface;
    }

    /**
     * Returns the five arrays in the order they are added below, so index 0 is the first array and
     * index 4 the last.
     */
    public final List<float[]> getOfflineFilters() {
        List<float[]> filtersList = new ArrayList<>();
        filtersList.add(
            new float[]{
                1.130f,
                0.000f,
                -0.085f,
                0.000f,
                0.000f,
                0.133f,
                1.180f,
                -0.085f,
                0.000f,
                0.000f,
                0.133f,
                0.000f,
                0.915f,
                0.000f,
                0.000f,
                0.133f,
                0.000f,
                -0.085f,
                1.180f,
                0.000f
            }
        );

        filtersList.add(
            new float[]{
                1.130f,
                0.000f,
                -0.085f,
                0.050f,
                0.000f,
                0.133f,
                1.110f,
                -0.085f,
                -0.031f,
                0.000f,
                0.133f,
                0.050f,
                0.915f,
                -0.002f,
                0.000f,
                0.133f,
                0.050f,
                -0.085f,
                1.110f,
                0.000f
            }
        );


        // From here on, each array is written as four rows of five values for readability. It is
        // still a flat array of 20 floats, like the first two.
        filtersList.add(
            new float[]{
                1.160f, 0.000f, 0.000f, 0.000f, 0.000f,
                -0.085f, 1.160f, -0.088f, 0.050f, 0.000f,
                -0.085f, -0.282f, 1.160f, 0.085f, 0.000f,
                -0.085f, -0.085f, -0.088f, 1.160f, 0.000f
            }
        );


        filtersList.add(
            new float[]{
                1.060f, 0.000f, 0.000f, 0.000f, 0.000f,
                -0.189f, 1.060f, -0.192f, 0.050f, 0.000f,
                -0.189f, -0.386f, 1.060f, 0.085f, 0.000f,
                -0.189f, -0.189f, -0.192f, 1.060f, 0.000f
            }
        );


        filtersList.add(
            new float[]{
                1.130f, 0.077f, 0.077f, 0.000f, 0.000f,
                -0.112f, 1.130f, -0.115f, 0.050f, 0.000f,
                -0.112f, -0.309f, 1.130f, 0.064f, 0.000f,
                -0.112f, -0.112f, -0.115f, 1.130f, 0.000f
            }
        );

        // Positions are fixed by the order of the add calls. Reordering or inserting an add
        // changes which array a given index yields.
        return filtersList;
    }

}
