package com.pellavia.mfexam.base;

/**
 * Base of the models that presenters read their data through.
 */
public class BaseModel {
}
