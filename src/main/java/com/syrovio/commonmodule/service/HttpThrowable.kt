/*
 * A throwable carrying an integer code and an optional message, which also becomes the Throwable
 * message.
 */
package com.syrovio.commonmodule.service

class HttpThrowable(val code:Int,val msg:String?=null):Throwable(msg)
