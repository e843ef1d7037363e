/*
 * Turns stored image URLs into URLs a client can read, appending a read-only shared access
 * signature when the company's file storage is Azure blob storage. resolveUrl picks the case from
 * the URL's scheme and the company's fs_protocol. buildSasUrl builds a container client from
 * company fields and signs a fresh token on each call.
 */
package competent.groove.feetport.utils.image;

import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobContainerClientBuilder;
import com.azure.storage.blob.sas.BlobSasPermission;
import com.azure.storage.blob.sas.BlobServiceSasSignatureValues;
import com.azure.storage.common.StorageSharedKeyCredential;

import competent.groove.feetport.data.db.model.Company;

import java.time.OffsetDateTime;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SasUrlResolver {
   public static final SasUrlResolver instance;

   // Null becomes "", and only http(s) URLs of companies using Azure blob storage get a SAS token appended.
   public static final String resolveUrl(String imageUrl, Company company) {
      Intrinsics.checkNotNullParameter(company, "company");
      return imageUrl == null ? "" : (!StringsKt.startsWith(imageUrl, "http", false) && !StringsKt.startsWith(imageUrl, "https", false) ? imageUrl : (!StringsKt.equals(company.getFs_protocol(), "azure-blob", true) ? imageUrl : instance.buildSasUrl(imageUrl, company)));
   }

   private final String buildSasUrl(String blobUrl, Company company) {
      // The company's AWS-named storage fields hold the Azure account name, account key and container.
      String accountName = company.getFs_bucket();
      String accountKey = company.getAws_identity_pool_id();
      String containerName = company.getAws_region();

      BlobContainerClient blobContainerClient = (new BlobContainerClientBuilder()).endpoint("https://" + accountName + ".blob.core.windows.net").containerName(containerName).credential(new StorageSharedKeyCredential(accountName, accountKey)).buildClient();
      Intrinsics.checkNotNullExpressionValue(blobContainerClient, "BlobContainerClientBuild…           .buildClient()");


      // Read only, so the token cannot change or remove blobs.
      BlobSasPermission permission = new BlobSasPermission();
      permission.setReadPermission(true);
      permission.setDeletePermission(false);
      permission.setWritePermission(false);
      Intrinsics.checkNotNullExpressionValue(permission, "BlobSasPermission().setR….setWritePermission(false)");

      // 300000 seconds is about 83 hours, roughly three and a half days, counted from the moment
      // of the call.
      BlobServiceSasSignatureValues blobServiceSasSignatureValues = new BlobServiceSasSignatureValues(OffsetDateTime.now().plusSeconds(300000L), permission);
      // The token is signed on the container client, so it covers every blob in that container,
      // not only this one.
      String sasToken = blobContainerClient.generateSas(blobServiceSasSignatureValues);
      Intrinsics.checkNotNullExpressionValue(sasToken, "blobContainerClient.gene…ccountSasSignatureValues)");
      Intrinsics.stringPlus("Token : ", sasToken);

      String sasUrl = blobUrl + '?' + sasToken;
      // The token becomes the URL's query string, after a question mark.
      return blobUrl + '?' + sasToken;
   }

   private SasUrlResolver() {
   }

   static {
      SasUrlResolver resolver = new SasUrlResolver();
      instance = resolver;
   }

    /** SasUrlResolver.resolve(url, company), as some callers name resolveUrl. */
    public static String resolve(String imageUrl, Company company) { return instance.resolveUrl(imageUrl, company); }
}
