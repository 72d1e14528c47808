/*
 * Stand-in for a Hyperledger Fabric network (one peer and one orderer on one channel), whose Go
 * servers cannot run here. It serves the peer's Endorser and Deliver services and the orderer's
 * AtomicBroadcast over gRPC with TLS, built on the service bases and protos of fabric-sdk-java, at
 * the urls that config/fabric.properties names, and writes the crypto material it names under the
 * cert root. The chaincode is an in-memory DID store with the functions of Constans; a write is
 * seen only once the orderer has put its transaction in a block. Read-write conflicts between
 * transactions are not checked.
 */
package fabric;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.hyperledger.fabric.protos.common.Common.Block;
import org.hyperledger.fabric.protos.common.Common.BlockData;
import org.hyperledger.fabric.protos.common.Common.BlockHeader;
import org.hyperledger.fabric.protos.common.Common.BlockMetadata;
import org.hyperledger.fabric.protos.common.Common.ChannelHeader;
import org.hyperledger.fabric.protos.common.Common.Envelope;
import org.hyperledger.fabric.protos.common.Common.Header;
import org.hyperledger.fabric.protos.common.Common.HeaderType;
import org.hyperledger.fabric.protos.common.Common.Payload;
import org.hyperledger.fabric.protos.common.Common.SignatureHeader;
import org.hyperledger.fabric.protos.common.Common.Status;
import org.hyperledger.fabric.protos.common.Configtx.Config;
import org.hyperledger.fabric.protos.common.Configtx.ConfigEnvelope;
import org.hyperledger.fabric.protos.common.Configtx.ConfigGroup;
import org.hyperledger.fabric.protos.common.Configtx.ConfigValue;
import org.hyperledger.fabric.protos.ledger.rwset.Rwset.NsReadWriteSet;
import org.hyperledger.fabric.protos.ledger.rwset.Rwset.TxReadWriteSet;
import org.hyperledger.fabric.protos.ledger.rwset.kvrwset.KvRwset.KVRWSet;
import org.hyperledger.fabric.protos.ledger.rwset.kvrwset.KvRwset.KVRead;
import org.hyperledger.fabric.protos.ledger.rwset.kvrwset.KvRwset.KVWrite;
import org.hyperledger.fabric.protos.msp.Identities.SerializedIdentity;
import org.hyperledger.fabric.protos.msp.MspConfigPackage.FabricMSPConfig;
import org.hyperledger.fabric.protos.msp.MspConfigPackage.MSPConfig;
import org.hyperledger.fabric.protos.orderer.Ab.BroadcastResponse;
import org.hyperledger.fabric.protos.orderer.Ab.SeekInfo;
import org.hyperledger.fabric.protos.orderer.Ab.SeekPosition;
import org.hyperledger.fabric.protos.orderer.AtomicBroadcastGrpc;
import org.hyperledger.fabric.protos.peer.Chaincode.ChaincodeID;
import org.hyperledger.fabric.protos.peer.Chaincode.ChaincodeInvocationSpec;
import org.hyperledger.fabric.protos.peer.Chaincode.ChaincodeSpec;
import org.hyperledger.fabric.protos.peer.DeliverGrpc;
import org.hyperledger.fabric.protos.peer.EndorserGrpc;
import org.hyperledger.fabric.protos.peer.EventsPackage.DeliverResponse;
import org.hyperledger.fabric.protos.peer.ProposalPackage.ChaincodeAction;
import org.hyperledger.fabric.protos.peer.ProposalPackage.ChaincodeProposalPayload;
import org.hyperledger.fabric.protos.peer.ProposalPackage.Proposal;
import org.hyperledger.fabric.protos.peer.ProposalPackage.SignedProposal;
import org.hyperledger.fabric.protos.peer.ProposalResponsePackage.Endorsement;
import org.hyperledger.fabric.protos.peer.ProposalResponsePackage.ProposalResponse;
import org.hyperledger.fabric.protos.peer.ProposalResponsePackage.ProposalResponsePayload;
import org.hyperledger.fabric.protos.peer.ProposalResponsePackage.Response;
import org.hyperledger.fabric.protos.peer.TransactionPackage.ChaincodeActionPayload;
import org.hyperledger.fabric.protos.peer.TransactionPackage.Transaction;
import org.hyperledger.fabric.protos.peer.TransactionPackage.TransactionAction;
import org.hyperledger.fabric.protos.peer.TransactionPackage.TxValidationCode;

import com.google.protobuf.ByteString;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContextBuilder;
import io.grpc.stub.StreamObserver;
import kr.re.etri.did.blockchain.ext.ServerConfig;
import kr.re.etri.did.message.ext.Constans;

public class FabricNetwork {

	private static final long DAY = 24L * 60 * 60 * 1000;

	private final String channelName = ServerConfig.getChannelName();
	private final X500Name caName = new X500Name("CN=ca." + ServerConfig.getMspid());
	private final KeyPair caKeys = newKeys();
	private final X509Certificate caCert = issue(caName, caKeys, true);
	private final KeyPair peerKeys = newKeys();
	private final ByteString peerIdentity = SerializedIdentity.newBuilder().setMspid(ServerConfig.getMspid())
			.setIdBytes(ByteString.copyFromUtf8(pem("CERTIFICATE", issue(ServerConfig.getPeerDomain(), peerKeys).getEncoded())))
			.build().toByteString();

	/** The ledger, block 0 being the channel's config block. */
	private final List<Block> blocks = new ArrayList<>();
	/** The world state of the chaincode: a DID's document by its id. */
	private final Map<String, ByteString> state = new HashMap<>();
	/** Deliver streams waiting for new blocks, each up to its stop block. */
	private final Map<StreamObserver<DeliverResponse>, Long> listeners = new HashMap<>();

	private Server peer;

	private FabricNetwork() throws GeneralSecurityException {
	}

	/**
	 * Writes the crypto material, makes the config block and starts the peer and the orderer.
	 */
	public static FabricNetwork start() throws Exception {
		FabricNetwork network = new FabricNetwork();
		network.writeCryptoMaterial();
		network.append(network.configEnvelope());
		network.peer = network.serve(ServerConfig.getPeerUrl(), ServerConfig.getPeerDomain(), network.new Endorser(), network.new Deliver());
		network.serve(ServerConfig.getOrdererUrl(), ServerConfig.getOrdererName(), network.new Orderer());
		return network;
	}

	public static void main(String[] args) throws Exception {
		FabricNetwork network = start();
		System.out.println("Fabric network stand-in: channel " + network.channelName + ", peer " + ServerConfig.getPeerUrl()
				+ ", orderer " + ServerConfig.getOrdererUrl() + ", crypto material in " + ServerConfig.getCertRoot());
		network.peer.awaitTermination();
	}

	private void writeCryptoMaterial() throws GeneralSecurityException, IOException {
		KeyPair adminKeys = newKeys();
		String adminDir = ServerConfig.getCaAdminCertPath();
		write(adminDir + ServerConfig.getCaAdminCertFile(), "CERTIFICATE", issue(ServerConfig.getAdmin(), adminKeys).getEncoded());
		write(adminDir + ServerConfig.getCaAdminKeyFile(), "PRIVATE KEY", adminKeys.getPrivate().getEncoded());
		write(ServerConfig.getPeerTlsCertPath(), "CERTIFICATE", caCert.getEncoded());
		write(ServerConfig.getOrdererTlsCertPath(), "CERTIFICATE", caCert.getEncoded());
	}

	private Server serve(String url, String domain, BindableService... services) throws Exception {
		URI uri = URI.create(url);
		KeyPair tlsKeys = newKeys();
		NettyServerBuilder builder = NettyServerBuilder.forAddress(new InetSocketAddress(uri.getHost(), uri.getPort()))
				.sslContext(GrpcSslContexts.configure(SslContextBuilder.forServer(tlsKeys.getPrivate(), issue(domain, tlsKeys, domain), caCert)).build());
		for (BindableService service : services) {
			builder.addService(service);
		}
		return builder.build().start();
	}

	/**
	 * The channel's config: the organisation's MSP with the CA as its root, which the SDK loads as
	 * trusted.
	 */
	private Envelope configEnvelope() throws GeneralSecurityException {
		FabricMSPConfig msp = FabricMSPConfig.newBuilder().setName(ServerConfig.getMspid())
				.addRootCerts(ByteString.copyFromUtf8(pem("CERTIFICATE", caCert.getEncoded()))).build();
		ConfigValue mspValue = ConfigValue.newBuilder().setValue(MSPConfig.newBuilder().setType(0).setConfig(msp.toByteString()).build().toByteString()).build();
		ConfigGroup application = ConfigGroup.newBuilder().putGroups(ServerConfig.getMspid(), ConfigGroup.newBuilder().putValues("MSP", mspValue).build()).build();
		ConfigEnvelope config = ConfigEnvelope.newBuilder().setConfig(Config.newBuilder().setChannelGroup(ConfigGroup.newBuilder().putGroups("Application", application))).build();
		ChannelHeader header = ChannelHeader.newBuilder().setType(HeaderType.CONFIG_VALUE).setChannelId(channelName).build();
		Payload payload = Payload.newBuilder().setHeader(Header.newBuilder().setChannelHeader(header.toByteString())).setData(config.toByteString()).build();
		return Envelope.newBuilder().setPayload(payload.toByteString()).build();
	}

	/**
	 * Puts the envelope in a new block, marked valid, and sends the block to the waiting deliver
	 * streams.
	 */
	private synchronized void append(Envelope envelope) {
		BlockHeader.Builder header = BlockHeader.newBuilder().setNumber(blocks.size()).setDataHash(sha256(envelope.toByteString()));
		if (!blocks.isEmpty()) {
			header.setPreviousHash(sha256(blocks.get(blocks.size() - 1).getHeader().toByteString()));
		}
		// Every transaction is marked VALID and the first two metadata slots stay empty. A real
		// Fabric block carries the orderer's signatures in the first slot and, in this third slot,
		// the validity that the committing peer found after checking endorsements and read
		// versions.
		ByteString validity = ByteString.copyFrom(new byte[] { (byte) TxValidationCode.VALID_VALUE });
		blocks.add(Block.newBuilder().setHeader(header).setData(BlockData.newBuilder().addData(envelope.toByteString()))
				.setMetadata(BlockMetadata.newBuilder().addMetadata(ByteString.EMPTY).addMetadata(ByteString.EMPTY).addMetadata(validity)).build());
		listeners.entrySet().removeIf(listener -> !send(listener.getKey(), blocks.size() - 1, listener.getValue()));
	}

	/**
	 * Sends the block of that number; past the stop block it ends the stream with SUCCESS. False
	 * once the stream is done with.
	 */
	private boolean send(StreamObserver<DeliverResponse> out, long number, long stop) {
		try {
			if (number <= stop) {
				out.onNext(DeliverResponse.newBuilder().setBlock(blocks.get((int) number)).build());
			}
			if (number < stop) {
				return true;
			}
			out.onNext(DeliverResponse.newBuilder().setStatus(Status.SUCCESS).build());
			out.onCompleted();
		} catch (RuntimeException e) {
			// the client has gone
		}
		return false;
	}

	private long position(SeekPosition position) {
		switch (position.getTypeCase()) {
		case OLDEST:
			return 0;
		case SPECIFIED:
			return position.getSpecified().getNumber();
		default:
			return blocks.size() - 1;
		}
	}

	/** Peer: runs proposals and endorses what succeeds. */
	private class Endorser extends EndorserGrpc.EndorserImplBase {
		@Override
		public void processProposal(SignedProposal signed, StreamObserver<ProposalResponse> out) {
			try {
				out.onNext(endorse(signed));
				out.onCompleted();
			} catch (Exception e) {
				out.onError(io.grpc.Status.INVALID_ARGUMENT.withDescription(e.toString()).asException());
			}
		}
	}

	private ProposalResponse endorse(SignedProposal signed) throws Exception {
		Proposal proposal = Proposal.parseFrom(signed.getProposalBytes());
		ByteString creator = SignatureHeader.parseFrom(Header.parseFrom(proposal.getHeader()).getSignatureHeader()).getCreator();
		// Only the CA's signature on the creator's certificate and the proposal's signature are
		// checked. A real Fabric peer also rejects a transaction id it has already seen or one not
		// derived from the nonce and creator.
		if (!isMember(creator, signed.getProposalBytes(), signed.getSignature())) {
			return refusal("access denied: the creator is not a member of " + ServerConfig.getMspid());
		}
		ChaincodeSpec spec = ChaincodeInvocationSpec.parseFrom(ChaincodeProposalPayload.parseFrom(proposal.getPayload()).getInput()).getChaincodeSpec();
		String name = spec.getChaincodeId().getName();
		List<String> args = spec.getInput().getArgsList().stream().map(ByteString::toStringUtf8).collect(Collectors.toList());
		KVRWSet.Builder readWrites = KVRWSet.newBuilder();
		Response response;
		if (name.equals("cscc") && args.get(0).equals("GetConfigBlock")) {
			synchronized (this) {
				response = success(blocks.get(0).toByteString());
			}
		} else if (name.equals(ServerConfig.getPeerChaincodeName())) {
			response = runChaincode(args, readWrites);
		} else {
			response = failure("chaincode " + name + " not found");
		}
		if (response.getStatus() >= 400) {
			return ProposalResponse.newBuilder().setResponse(response).build();
		}
		TxReadWriteSet results = TxReadWriteSet.newBuilder().setDataModel(TxReadWriteSet.DataModel.KV)
				.addNsRwset(NsReadWriteSet.newBuilder().setNamespace(name).setRwset(readWrites.build().toByteString())).build();
		ChaincodeAction action = ChaincodeAction.newBuilder().setChaincodeId(ChaincodeID.newBuilder().setName(name))
				.setResponse(response).setResults(results.toByteString()).build();
		ByteString payload = ProposalResponsePayload.newBuilder().setProposalHash(sha256(signed.getProposalBytes()))
				.setExtension(action.toByteString()).build().toByteString();
		Signature signer = Signature.getInstance("SHA256withECDSA");
		signer.initSign(peerKeys.getPrivate());
		signer.update(payload.concat(peerIdentity).toByteArray());
		return ProposalResponse.newBuilder().setVersion(1).setResponse(response).setPayload(payload)
				.setEndorsement(Endorsement.newBuilder().setEndorser(peerIdentity).setSignature(ByteString.copyFrom(signer.sign()))).build();
	}

	/**
	 * The DID chaincode: create (id, document), read (id) and revoke (id). It reads the committed
	 * state and only records its writes.
	 */
	private synchronized Response runChaincode(List<String> args, KVRWSet.Builder readWrites) {
		String function = args.get(0);
		if (args.size() < (Constans.Create.equals(function) ? 3 : 2)) {
			return failure("Incorrect number of arguments for " + function);
		}
		String id = args.get(1);
		ByteString document = state.get(id);
		// The read carries no version, whereas a real Fabric peer records the version of the
		// committed value it read.
		readWrites.addReads(KVRead.newBuilder().setKey(id));
		switch (function) {
		case Constans.Create:
			if (document != null) {
				return failure("DID " + id + " already exists");
			}
			readWrites.addWrites(KVWrite.newBuilder().setKey(id).setValue(ByteString.copyFromUtf8(args.get(2))));
			return success(ByteString.copyFromUtf8(args.get(2)));
		case Constans.Read:
		case Constans.Revoke:
			if (document == null) {
				return failure("DID " + id + " does not exist");
			}
			if (Constans.Revoke.equals(function)) {
				readWrites.addWrites(KVWrite.newBuilder().setKey(id).setIsDelete(true));
			}
			return success(document);
		default:
			return failure("Unknown function " + function);
		}
	}

	/** Peer: the ledger's blocks from the asked position, then each new block. */
	private class Deliver extends DeliverGrpc.DeliverImplBase {
		@Override
		public StreamObserver<Envelope> deliver(StreamObserver<DeliverResponse> out) {
			return new Requests<Envelope>(out) {
				@Override
				void take(Envelope envelope) throws Exception {
					// The seek's behaviour is ignored, and a stream always waits for missing
					// blocks, whereas real Fabric answers NOT_FOUND when FAIL_IF_NOT_READY is
					// asked. The envelope's signature is not checked against the channel's readers
					// either.
					SeekInfo seek = SeekInfo.parseFrom(Payload.parseFrom(envelope.getPayload()).getData());
					synchronized (FabricNetwork.this) {
						long stop = position(seek.getStop());
						for (long number = position(seek.getStart()); number < blocks.size(); number++) {
							if (!send(out, number, stop)) {
								return;
							}
						}
						listeners.put(out, stop);
					}
				}
			};
		}
	}

	/** Orderer: applies an endorsed transaction's writes and puts it in a new block. */
	private class Orderer extends AtomicBroadcastGrpc.AtomicBroadcastImplBase {
		@Override
		public StreamObserver<Envelope> broadcast(StreamObserver<BroadcastResponse> out) {
			return new Requests<Envelope>(out) {
				@Override
				void take(Envelope envelope) throws Exception {
					// A real Fabric orderer only orders: it checks the envelope against the
					// channel's writers and leaves the writes to the peers that commit the block.
					// Here no signature is checked, and the state changes as soon as the
					// transaction is taken.
					Transaction transaction = Transaction.parseFrom(Payload.parseFrom(envelope.getPayload()).getData());
					synchronized (FabricNetwork.this) {
						for (TransactionAction action : transaction.getActionsList()) {
							ByteString responsePayload = ChaincodeActionPayload.parseFrom(action.getPayload()).getAction().getProposalResponsePayload();
							ByteString results = ChaincodeAction.parseFrom(ProposalResponsePayload.parseFrom(responsePayload).getExtension()).getResults();
							for (NsReadWriteSet namespace : TxReadWriteSet.parseFrom(results).getNsRwsetList()) {
								for (KVWrite write : KVRWSet.parseFrom(namespace.getRwset()).getWritesList()) {
									if (write.getIsDelete()) {
										state.remove(write.getKey());
									} else {
										state.put(write.getKey(), write.getValue());
									}
								}
							}
						}
						// One transaction makes one block, whereas a real orderer cuts blocks by
						// its batch size and timeout.
						append(envelope);
					}
					out.onNext(BroadcastResponse.newBuilder().setStatus(Status.SUCCESS).build());
				}

				@Override
				public void onCompleted() {
					out.onCompleted();
				}
			};
		}
	}

	/** A stream of requests, each taken in turn; a request that cannot be read ends the stream. */
	private abstract static class Requests<T> implements StreamObserver<T> {
		private final StreamObserver<?> out;

		Requests(StreamObserver<?> out) {
			this.out = out;
		}

		abstract void take(T request) throws Exception;

		@Override
		public void onNext(T request) {
			try {
				take(request);
			} catch (Exception e) {
				out.onError(io.grpc.Status.INVALID_ARGUMENT.withDescription(e.toString()).asException());
			}
		}

		@Override
		public void onError(Throwable t) {
		}

		@Override
		public void onCompleted() {
		}
	}

	private boolean isMember(ByteString creator, ByteString signedBytes, ByteString signature) {
		try {
			ByteString certificate = SerializedIdentity.parseFrom(creator).getIdBytes();
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(certificate.newInput());
			cert.verify(caKeys.getPublic());
			Signature verifier = Signature.getInstance("SHA256withECDSA");
			verifier.initVerify(cert);
			verifier.update(signedBytes.toByteArray());
			return verifier.verify(signature.toByteArray());
		} catch (Exception e) {
			return false;
		}
	}

	private static Response success(ByteString payload) {
		return Response.newBuilder().setStatus(200).setPayload(payload).build();
	}

	private static Response failure(String message) {
		return Response.newBuilder().setStatus(500).setMessage(message).build();
	}

	private static ProposalResponse refusal(String message) {
		return ProposalResponse.newBuilder().setResponse(failure(message)).build();
	}

	private static KeyPair newKeys() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(new ECGenParameterSpec("secp256r1"));
		return generator.generateKeyPair();
	}

	private X509Certificate issue(String commonName, KeyPair subject, String... dnsNames) throws GeneralSecurityException {
		return issue(new X500Name("CN=" + commonName), subject, false, dnsNames);
	}

	/**
	 * A certificate for the subject's key, signed by the CA, valid from a day ago for ten years.
	 */
	private X509Certificate issue(X500Name name, KeyPair subject, boolean isCa, String... dnsNames) throws GeneralSecurityException {
		try {
			long now = System.currentTimeMillis();
			X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(caName, new BigInteger(64, new SecureRandom()),
					new Date(now - DAY), new Date(now + 3650 * DAY), name, subject.getPublic());
			builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(isCa));
			builder.addExtension(Extension.keyUsage, true, new KeyUsage(isCa ? KeyUsage.keyCertSign | KeyUsage.cRLSign : KeyUsage.digitalSignature));
			if (dnsNames.length > 0) {
				GeneralName[] names = new GeneralName[dnsNames.length];
				for (int i = 0; i < names.length; i++) {
					names[i] = new GeneralName(GeneralName.dNSName, dnsNames[i]);
				}
				builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
			}
			return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(isCa ? subject.getPrivate() : caKeys.getPrivate())));
		} catch (IOException | org.bouncycastle.operator.OperatorCreationException e) {
			throw new GeneralSecurityException(e);
		}
	}

	private static String pem(String type, byte[] der) {
		return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(der) + "\n-----END " + type + "-----\n";
	}

	private static void write(String file, String type, byte[] der) throws IOException {
		Path path = Paths.get(ServerConfig.getCertRoot() + file);
		Files.createDirectories(path.getParent());
		Files.write(path, pem(type, der).getBytes(StandardCharsets.UTF_8));
	}

	private static ByteString sha256(ByteString bytes) {
		try {
			return ByteString.copyFrom(MessageDigest.getInstance("SHA-256").digest(bytes.toByteArray()));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
