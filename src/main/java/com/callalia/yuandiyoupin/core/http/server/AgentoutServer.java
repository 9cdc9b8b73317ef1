/*
 * Retrofit declaration that reads agent information as a single AgentIndexBean wrapped in
 * BaseObjResult.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.agent.AgentIndexBean;

import retrofit2.http.POST;

import rx.Observable;

public interface AgentoutServer {

    //代理信息
    @POST("agentInfo")
    Observable<BaseObjResult<AgentIndexBean>> agentInfo();


    class Builder{
        public static AgentoutServer getServer(){
            // Gets the proxy from HttpUtils with the segment "Agentout/".
            return HttpUtils.getInstance().getServer(AgentoutServer.class, "Agentout/");
        }
    }
}
