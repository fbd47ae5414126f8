/*
 * Base class for JSON-RPC 2.0 messages exchanged with the play-to-server peer. Each instance owns
 * one mutable root ObjectNode. The build methods stamp jsonrpc, id, method and type onto it and
 * return the child node that a subclass fills; subclass toJson methods then serialise root.
 * Requests and info messages get a new random id, while responses keep the id that parseMessage
 * read, so a reply carries its request's id. parseMessage also passes the named result node to the
 * subclass's onResult.
 */
package org.selvevel.lib.playtoserver;

import java.io.IOException;
import java.util.Random;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public abstract class JsonRpcMessage {
	/**
	 * One generator is shared by all messages and seeded from the clock.
	 */
	private static final Random random = new Random(System
			.currentTimeMillis());
	public final ObjectMapper mapper = new ObjectMapper();
	public ObjectNode root = this.mapper.createObjectNode();
	/**
	 * Stays "1" until a request or info message is built or parseMessage finds an id.
	 */
	public String requestId = "1";

	protected JsonRpcMessage() {
	}

	protected abstract String getMethod();

	public abstract void onResult(JsonNode result);

	protected final ObjectNode buildRequest() {
		this.requestId = String.valueOf(random.nextLong());
		return buildEnvelope("params", "request");
	}

	protected final ObjectNode buildResult() {
		ObjectNode localObjectNode1 = buildEnvelope("result", "response");

		// flag true marks success; buildError writes false under the same key.
		localObjectNode1.put("flag", true);
		ObjectNode localObjectNode2;
		// An existing ret node is reused, so repeated builds on one message update it instead of
		// replacing it.
		if (localObjectNode1.has("ret")) {
			localObjectNode2 = (ObjectNode) localObjectNode1.get("ret");
		} else {
			localObjectNode2 = this.mapper.createObjectNode();
			localObjectNode1.put("ret", localObjectNode2);
		}
		return localObjectNode2;
	}

	protected final ObjectNode buildError() {
		ObjectNode localObjectNode1 = buildEnvelope("result", "response");
		localObjectNode1.put("flag", false);
		ObjectNode localObjectNode2;
		if (localObjectNode1.has("ret")) {
			localObjectNode2 = (ObjectNode) localObjectNode1.get("ret");
		} else {
			localObjectNode2 = this.mapper.createObjectNode();
			localObjectNode1.put("ret", localObjectNode2);
		}
		return localObjectNode2;
	}

	protected final ObjectNode buildInfo() {
		this.requestId = String.valueOf(random.nextLong());
		return buildEnvelope("result", "info");
	}

	/**
	 * The first argument names the child key (params or result) and subType goes into type.
	 * Because root is shared, building a request and then a result on one object leaves both a
	 * params and a result key.
	 */
	private ObjectNode buildEnvelope(String reesultType, String subType) {
		this.root.put("jsonrpc", "2.0");
		this.root.put("id", this.requestId);
		this.root.put("method", getMethod());
		this.root.put("type", subType);
		ObjectNode localObjectNode;
		if (this.root.has(reesultType)) {
			localObjectNode = (ObjectNode) this.root.get(reesultType);
		} else {
			localObjectNode = this.mapper.createObjectNode();
			this.root.put(reesultType, localObjectNode);
		}
		return localObjectNode;
	}

	/**
	 * resultType selects the top-level key passed to onResult, which receives null if the key is
	 * absent. An IOException from parsing is swallowed, and then onResult is not called.
	 */
	public final void parseMessage(String json, String resultType) {
		try {
			ObjectNode localObjectNode = (ObjectNode) this.mapper
					.readTree(json.toString());
			JsonNode idNode = localObjectNode.get("id");
			if (idNode != null) {
				this.requestId = idNode.getValueAsText();
			}
			onResult(localObjectNode.get(resultType));
		} catch (IOException localIOException) {
		}
	}
}
