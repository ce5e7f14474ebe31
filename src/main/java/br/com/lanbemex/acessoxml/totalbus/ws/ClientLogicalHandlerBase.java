/*
 * A JAX-WS logical handler that only logs to standard output. The container calls myInit and
 * myDestroy around the handler's life, and the handler chain calls handleMessage, handleFault and
 * close for each exchange. handleMessage prints the message direction, then hands the context to
 * dumpMsg, which turns the payload Source into text through getSourceAsString. Every log line
 * includes handlerName, the handler's only state.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.LogicalMessage;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

public class ClientLogicalHandlerBase
            implements LogicalHandler <LogicalMessageContext> {
   
   /**
    * Remains null until setHandlerName is called; string concatenation then prints it as "null",
    * for example "in null:myInit".
    */
   private String handlerName = null;
   
   public void setHandlerName(String name) { this.handlerName = name; }
   public String getHandlerName() { return this.handlerName; }
   
   @PostConstruct
   public void myInit(){
      System.out.println("------------------------------------");
      System.out.println("in "+ this.handlerName +":myInit");
      System.out.println("exiting " + this.handlerName +":myInit");
      System.out.println("------------------------------------");
   }
   @PreDestroy
   public void myDestroy(){
      System.out.println("------------------------------------");
           System.out.println("in "+ this.handlerName +":myDestroy");
           System.out.println("exiting " + this.handlerName +":myDestroy");
           System.out.println("------------------------------------");
   }
   
   public boolean handleMessage(LogicalMessageContext ctx) {
           System.out.println("------------------------------------");
           System.out.println("in "+ this.handlerName +":handleMessage");
           // Find direction of message
           boolean direction = ((Boolean) ctx.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)).booleanValue();
           if (direction)
              System.out.println("direction = outbound");
           else
              System.out.println("direction = inbound");
           dumpMsg(ctx);
           System.out.println("exiting " + this.handlerName +":handleMessage");
           System.out.println("------------------------------------");
           // Returning true lets the handler chain and message processing go on unchanged; the
           // handler never alters or blocks a message.
           return true;
   }
   
   public void close(MessageContext messageContext) {
           System.out.println("------------------------------------");
           System.out.println("in "+ this.handlerName +":close");
           System.out.println("exiting " + this.handlerName +":close");
           System.out.println("------------------------------------");
   }
   
   /**
    * Unlike handleMessage, this logs only entry and exit and does not dump the fault payload.
    */
   public boolean handleFault(LogicalMessageContext ctx) {
           System.out.println("------------------------------------");
           System.out.println("in "+ this.handlerName +":handleFault");
           System.out.println("exiting " + this.handlerName +":handleFault");
           System.out.println("------------------------------------");
           return true;
   }
   
   public void dumpMsg(MessageContext ctx){
      // Any exception while dumping is printed and swallowed, so a logging failure never
      // interrupts the message exchange.
      try{
         // Casts to LogicalMessageContext, so the context passed in must be one; handleMessage
         // always passes its own.
         LogicalMessage lm = ((LogicalMessageContext)ctx).getMessage();
         if (lm != null){
            // Get the Payload
            Source source = lm.getPayload();
            if (source != null)
              System.out.println("MSG=" + getSourceAsString(source));
            else
              System.out.println("No message payload was present");
         }
         else
            System.out.println("No message was present");
      }catch (Exception e) { e.printStackTrace(); }
   }
   /**
    * newTransformer() with no stylesheet gives an identity transform, which copies the Source
    * unchanged into an in-memory byte buffer, without the XML declaration.
    */
   public String getSourceAsString(Source source) throws Exception{
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.setOutputProperty(OutputKeys.METHOD, "xml");
      OutputStream out = new ByteArrayOutputStream();
      StreamResult streamResult = new StreamResult();
      streamResult.setOutputStream(out);
      transformer.transform(source,streamResult);
      // getOutputStream returns the ByteArrayOutputStream, whose toString decodes the bytes using
      // the platform default charset.
      return streamResult.getOutputStream().toString();
   }
}
