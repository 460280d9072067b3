/*
 * Serializable user profile with identity, wallet and trade-count fields, each nullable and null
 * by default.
 */
package com.brimetor.art.uc.myart.data

import java.io.Serializable

data class UserInfoData(
    val uid:String? = null,
    val userName:String? = null,
    val headImage:String? = null,
    val introduction:String? = null,
    val socialPlatform:String? = null,
    val walletAddress:String? = null,
    val walletType:Int? = null,
    val buyNum:String? = null,
    val sellNum:String? = null,
    val creatorlNum:String? = null

):Serializable
