/*
 * Keeps a lazily created singleton pool of BlockChainClient objects, each wrapping its own
 * HFClient signed in as the configured admin. Callers borrow with getClient and return the same
 * object with releaseClient. The pool calls makeObject, which uses createClient, whenever it needs
 * a fresh instance. getChannel builds or reuses a channel stored on a client's HFClient, so
 * channel setup runs once per pooled client, and endpoints, names and certificate paths all come
 * from ServerConfig.
 */
package kr.re.etri.did.blockchain.ext;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.hyperledger.fabric.sdk.Channel;
import org.hyperledger.fabric.sdk.HFClient;
import org.hyperledger.fabric.sdk.exception.CryptoException;
import org.hyperledger.fabric.sdk.exception.InvalidArgumentException;
import org.hyperledger.fabric.sdk.exception.TransactionException;
import org.hyperledger.fabric.sdk.security.CryptoSuite;

public class PooledBlockChainFactory extends BasePoolableObjectFactory<BlockChainClient> {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built factory to
	 * other threads.
	 */
	private static volatile PooledBlockChainFactory instance = null;
	
	private GenericObjectPool<BlockChainClient> pool = null;
	
	private PooledBlockChainFactory() {
		// The pool calls back into this factory's makeObject for new objects; with no
		// configuration passed, the pool's default limits apply.
		this.pool = new GenericObjectPool<BlockChainClient>(this);
	}
	
	private static PooledBlockChainFactory getInstance() {
		if (instance == null) {
			synchronized (PooledBlockChainFactory.class) {
				if (instance == null) {
					instance = new PooledBlockChainFactory();
				}
			}
		}
		return instance;
	}
	
	@Override
	public BlockChainClient makeObject() throws IllegalAccessException, InstantiationException, ClassNotFoundException,
			CryptoException, InvalidArgumentException, NoSuchMethodException, InvocationTargetException {
		BlockChainClient object = new BlockChainClient();
		object.setClient(this.createClient());
		return object;
	}
	
	private static GenericObjectPool<BlockChainClient> getPool() {
		return PooledBlockChainFactory.getInstance().pool;
	}

	public static BlockChainClient getClient() throws Exception {
		return PooledBlockChainFactory.getPool().borrowObject();
	}

	public static void releaseClient(BlockChainClient client) throws Exception {
		PooledBlockChainFactory.getPool().returnObject(client);
	}
	
	/**
	 * Looks up the channel by name on the client's HFClient; only the first call for a given
	 * HFClient creates it, adds one peer and one orderer over TLS and initializes it, while later
	 * calls return the stored instance.
	 */
	public static Channel getChannel(BlockChainClient object) throws InvalidArgumentException, TransactionException {
		HFClient client = object.getClient();
		
		Properties peerProperties = new Properties();
		Properties ordererProperties = new Properties();
		
		if (client.getChannel(ServerConfig.getChannelName()) == null) {
			Channel channel = client.newChannel(ServerConfig.getChannelName());
		
			// The PEM path is the certificate root joined directly to the relative path, so the
			// root value must end with a path separator.
			peerProperties.setProperty("pemFile", ServerConfig.getCertRoot()+ServerConfig.getPeerTlsCertPath());
			peerProperties.setProperty("trustServerCertificate", "true");
			peerProperties.setProperty("hostnameOverride", ServerConfig.getPeerDomain());
			peerProperties.setProperty("sslProvider", "openSSL");
			peerProperties.setProperty("negotiationType", "TLS");
			// Raises the largest inbound gRPC message to 9000000 bytes, about 8.6 MiB.
			peerProperties.put("grpc.NettyChannelBuilderOption.maxInboundMessageSize", 9000000);
			
			ordererProperties.setProperty("pemFile", ServerConfig.getCertRoot()+ServerConfig.getOrdererTlsCertPath());
			ordererProperties.setProperty("trustServerCertificate", "true");
			ordererProperties.setProperty("hostnameOverride", ServerConfig.getOrdererName());
			ordererProperties.setProperty("sslProvider", "openSSL");
			ordererProperties.setProperty("negotiationType", "TLS");
			// Sends keepalive pings every 5 minutes and waits 8 seconds for each reply.
			ordererProperties.put("grpc.NettyChannelBuilderOption.keepAliveTime", new Object[]{5L, TimeUnit.MINUTES});
			ordererProperties.put("grpc.NettyChannelBuilderOption.keepAliveTimeout", new Object[]{8L, TimeUnit.SECONDS});
			
			channel.addPeer(client.newPeer(ServerConfig.getPeerDomain(), ServerConfig.getPeerUrl(), peerProperties));
			channel.addOrderer(client.newOrderer(ServerConfig.getOrdererName(), ServerConfig.getOrdererUrl(), ordererProperties));
			
			channel.initialize();
			
			return channel;
		} else {
			return client.getChannel(ServerConfig.getChannelName());
		}
	}
	
	/**
	 * Builds an HFClient with the default crypto suite and sets as its user context the admin
	 * user, read from the configured certificate and private-key files, so proposals sent through
	 * it are signed as that user.
	 */
	private HFClient createClient() throws IllegalAccessException, InstantiationException, ClassNotFoundException, CryptoException, InvalidArgumentException, NoSuchMethodException, InvocationTargetException {
		HFClient client = HFClient.createNewInstance();
		
		CryptoSuite cs = CryptoSuite.Factory.getCryptoSuite();
		
		client.setCryptoSuite(cs);
		
		FabricUser admin = new FabricUser(ServerConfig.getAdmin(), ServerConfig.getMspid(), ServerConfig.getCertRoot()+ServerConfig.getCaAdminCertPath()+ServerConfig.getCaAdminCertFile(), (ServerConfig.getCertRoot()+ServerConfig.getCaAdminCertPath()+ServerConfig.getCaAdminKeyFile()) );
		
		client.setUserContext(admin);
		
		return client;
	}
}
