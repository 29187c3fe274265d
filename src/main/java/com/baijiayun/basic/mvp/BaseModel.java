package com.baijiayun.basic.mvp;

/**
 * Marks a model: the data source a presenter reads through.
 */
public interface BaseModel {
}
