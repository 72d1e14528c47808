/*
 * Runs chaincode functions through one wrapped Fabric HFClient. queryModule sends a read-only
 * query proposal and returns the payload text. invokeModule sends a transaction proposal, submits
 * it for ordering on success and reports a JSON result. Both get their channel from
 * PooledBlockChainFactory.getChannel and target the chaincode named in ServerConfig, and both need
 * the HFClient already set through setClient, which the factory does when it makes pooled
 * instances.
 */
package kr.re.etri.did.blockchain.ext;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.hyperledger.fabric.sdk.ChaincodeID;
import org.hyperledger.fabric.sdk.ChaincodeResponse;
import org.hyperledger.fabric.sdk.Channel;
import org.hyperledger.fabric.sdk.HFClient;
import org.hyperledger.fabric.sdk.ProposalResponse;
import org.hyperledger.fabric.sdk.QueryByChaincodeRequest;
import org.hyperledger.fabric.sdk.TransactionProposalRequest;
import org.hyperledger.fabric.sdk.exception.InvalidArgumentException;
import org.hyperledger.fabric.sdk.exception.ProposalException;
import org.hyperledger.fabric.sdk.exception.TransactionException;

public class BlockChainClient {

	/**
	 * Filled in by PooledBlockChainFactory.makeObject right after construction; both module
	 * methods use it to build their requests.
	 */
	private HFClient client = null;
	
	private int count = 0;
	
	protected HFClient getClient() {
		return client;
	}
	
	protected void setClient(HFClient client) {
		this.client = client;
	}
	
	public BlockChainClient() {
		count ++;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Returns the UTF-8 payload of the last response in iteration order when every peer response
	 * is valid; if any response is invalid it prints their messages and returns the empty string.
	 */
	public String queryModule(String fnName, String[] params) throws InvalidArgumentException, ProposalException, TransactionException {
		String payload = "";
		
		Channel channel = PooledBlockChainFactory.getChannel(this);
		
		QueryByChaincodeRequest req = client.newQueryProposalRequest();
		ChaincodeID cid = ChaincodeID.newBuilder().setName(ServerConfig.getPeerChaincodeName()).build();
		
		req.setChaincodeID(cid);
		req.setFcn(fnName);
		req.setArgs(params);
		// 600000 ms, that is ten minutes, for the query proposal to come back, against one minute
		// for invoke proposals.
		req.setProposalWaitTime(600000L);
		
		Collection<ProposalResponse> resps = channel.queryByChaincode(req);
		List<ProposalResponse> invalidResps = resps.stream().filter(r -> r.isInvalid()).collect(Collectors.toList());
		
		if (invalidResps.isEmpty()) {
			for (ProposalResponse resp : resps) {
		    	payload = new String(resp.getChaincodeActionResponsePayload(), StandardCharsets.UTF_8);
			}
		} else {
			invalidResps.forEach(res ->{
	                System.out.println(res.getProposalResponse().getResponse().getMessage());
	        });
		}
		
		return payload;
	}
	
	/**
	 * Starts from a 500 Failure result and changes it to 200 Success with the payload only when a
	 * valid response reports SUCCESS; a non-success status adds the payload but keeps the failure
	 * code, and invalid responses are printed to standard error.
	 */
	public JsonObject invokeModule(String fnName, String[] params) throws UnsupportedEncodingException, InvalidArgumentException, InterruptedException, ExecutionException, ProposalException, TransactionException {
		
		JsonObject resultObject = new JsonObject();
		resultObject.addProperty("resultCode", "500");
		resultObject.addProperty("resultMsg", "Failure.");
		
		String payload = "";
		
		Channel channel = PooledBlockChainFactory.getChannel(this);
		
		TransactionProposalRequest req = client.newTransactionProposalRequest();
		ChaincodeID cid = ChaincodeID.newBuilder().setName(ServerConfig.getPeerChaincodeName()).build();
		
		req.setChaincodeID(cid);
		req.setFcn(fnName);
		req.setArgs(params);
		req.setProposalWaitTime(60000L);
		
		Collection<ProposalResponse> resps = channel.sendTransactionProposal(req);
		List<ProposalResponse> invalidResps = resps.stream().filter(r -> r.isInvalid()).collect(Collectors.toList());
		
		if (invalidResps.isEmpty()) {
			for (ProposalResponse resp : resps) {
				payload = new String(resp.getChaincodeActionResponsePayload(), "UTF-8");
				if (resp.getStatus() == ChaincodeResponse.Status.SUCCESS) {
					// Blocks until the future from sending the endorsed responses completes, so
					// Success is set only after that step returns, and a failure there surfaces as
					// ExecutionException.
					channel.sendTransaction(resps).get();
					resultObject.addProperty("resultCode", "200");
					resultObject.addProperty("resultMsg", "Success.");
					resultObject.addProperty("payload", payload);
				} else {
					resultObject.addProperty("payload", payload);
				}
			}
		} else {
			invalidResps.forEach(res -> { System.err.println("[Chaincode Proposal Error] " + res.getProposalResponse().getResponse().getMessage()); });
		}
		
		return resultObject;
	}
}
