<?xml version="1.0" encoding="UTF-8"?>
<peaklist>
<pl_name>s peaks</pl_name>
<row id="1"><identity id="0"><identity_property name="Name">X</identity_property></identity><comment>c</comment>
<peak column_id="s1.mzXML" mz="500.25" rt="630.0" height="1000.0"><mzpeaks scan="1"/></peak>
<peak column_id="s2.mzXML" mz="500.26" rt="636.0" height="900.0"/></row>
<row id="2"><comment></comment><peak column_id="s1.mzXML" mz="600.3" rt="660.0" height="50.0"/></row>
</peaklist>
