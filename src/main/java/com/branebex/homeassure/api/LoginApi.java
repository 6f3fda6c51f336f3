/*
 * Declares the two unauthenticated calls that LoginRepository zips together: posting the
 * credentials and fetching the role table.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.Role;
import com.branebex.homeassure.pojos.UserDetail;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginApi {
    /**
     * The roles arrive as a map keyed by role id as text, which LoginRepository uses to look up
     * the user's role name.
     */
    @GET("homeassure/noauth/roles")
    Single<NetworkResponse<HashMap<String, Role.TempRoleItem>>> getRoles();


    @POST("homeassure/noauth/login")
    @FormUrlEncoded
    Single<NetworkResponse<UserDetail>> login(@Field("username") String username, @Field("password") String password);
}
