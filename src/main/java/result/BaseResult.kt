/*
 * Result type with two forms: SuccessResult carries data and a local-data flag, and ErrorResult
 * carries a Response.
 */
package result

/**
 * 基类响应结果，可通过子类继承
 */

 sealed class BaseResult(val  data: Any?=null, val error: Response? =null, val localData: Boolean = false) {



    class SuccessResult(data: Any? = null, val isLocalData: Boolean = false):BaseResult(data=data, localData = isLocalData) {
       
    }
    
    class  ErrorResult(error: Response?):BaseResult(error = error)
}
