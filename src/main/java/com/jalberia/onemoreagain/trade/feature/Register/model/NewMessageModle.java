/*
 * Declares an empty public model class with no fields or methods.
 */
package com.jalberia.onemoreagain.trade.feature.Register.model;

public class NewMessageModle  {
}
