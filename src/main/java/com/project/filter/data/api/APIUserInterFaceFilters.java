package com.project.filter.data.api;

/**
 * The filter module's Retrofit service (HiltProvider builds it); the filters themselves come from
 * the GraphQL backend, so it declares no calls.
 */
public interface APIUserInterFaceFilters {
}
