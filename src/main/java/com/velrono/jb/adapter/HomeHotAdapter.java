package com.velrono.jb.adapter;

/**
 * Only a field type in HomeAdapter/HomeAdapter2: the hot row is built inline from hotlist.
 */
public class HomeHotAdapter {
}
